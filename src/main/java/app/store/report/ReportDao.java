package app.store.report;

import java.util.List;

import io.jalnevik.simulateio.data.pojo.MainVo;
import io.jalnevik.simulateio.data.pojo.ReportDealVo;
import io.jalnevik.simulateio.data.pojo.ReportSummaryVo;

/**
 * The dashboard rows and the summary and deals of one saved session. ReportDaoImpl runs them
 * through the report callables.
 */
public interface ReportDao {

    List<MainVo> dashboardMain();

    List<ReportDealVo> getDealItemVis(String dhNo);

    List<ReportSummaryVo> getDealSummary(String dhNo);
}
