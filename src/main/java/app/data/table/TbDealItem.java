/*
 * Holds one deal item row of seventeen public mutable fields: an id, a dhNo string (a field name
 * TbDealHead also has), a column number, open and close tick and bar sequences, times in
 * milliseconds and prices, a contract count, point value, cost, net and floating profit and loss,
 * and a last-update time. The full constructor stores each argument unless its bit in defaults is
 * set, in which case the field gets zero or null. The no-arg constructor sets all seventeen bits.
 * equals, hashCode and toString walk the fields in declaration order.
 */
package app.data.table;

import kotlin.jvm.internal.Intrinsics;

public final class TbDealItem {

    /**
     * 成交ID
     */
    public int diId;

    /**
     * 回测编号
     */
    public String dhNo;

    /**
     * 策略列
     */
    public int diRn;

    /**
     * 开仓Tick序号
     */
    public int diOpenSeq;

    /**
     * 开仓Bar序号
     */
    public int diOpenBar;

    /**
     * 开仓毫秒
     */
    public long diOpenMillisecond;

    /**
     * 开仓价格
     */
    public double diOpenPrice;

    /**
     * 开仓手数
     */
    public int diOpenContract;

    /**
     * 平仓Tick序号
     */
    public int diCloseSeq;

    /**
     * 平仓Bar序号
     */
    public int diCloseBar;

    /**
     * 平仓毫秒
     */
    public long diCloseMillisecond;

    /**
     * 平仓价格
     */
    public double diClosePrice;

    /**
     * 点值
     */
    public double diPointValue;

    /**
     * 手续费
     */
    public double diCost;

    /**
     * 净利润
     */
    public double diNetProfitLoss;

    /**
     * 浮动盈亏
     */
    public double diFloatProfitLoss;

    /**
     * 最后更新
     */
    public long diLast;

    /**
     * 每个置位的 defaults 位让对应字段取默认值。
     */
    public TbDealItem(int diId, String dhNo, int diRn, int diOpenSeq, int diOpenBar,
                      long diOpenMillisecond, double diOpenPrice, int diOpenContract,
                      int diCloseSeq, int diCloseBar, long diCloseMillisecond, double diClosePrice,
                      double diPointValue, double diCost, double diNetProfitLoss,
                      double diFloatProfitLoss, long diLast, int defaults) {
        // Bit values run in field order, from 1 for diId to 0x10000 for diLast. Each field has its
        // own bit, so any subset can be reset. For the double fields, the int 0 is widened to 0.0.
        this.diId = (defaults & 1) != 0 ? 0 : diId;
        // Example: defaults = 0x8000 | 0x10000 resets only diFloatProfitLoss and diLast, and the
        // other fifteen arguments are kept.
        this.dhNo = (defaults & 2) != 0 ? null : dhNo;
        this.diRn = (defaults & 4) != 0 ? 0 : diRn;
        this.diOpenSeq = (defaults & 8) != 0 ? 0 : diOpenSeq;
        this.diOpenBar = (defaults & 0x10) != 0 ? 0 : diOpenBar;
        // Long fields get 0L and int fields get 0, so every reset value matches what Java leaves
        // in an unassigned field.
        this.diOpenMillisecond = (defaults & 0x20) != 0 ? 0L : diOpenMillisecond;
        this.diOpenPrice = (defaults & 0x40) != 0 ? 0 : diOpenPrice;
        this.diOpenContract = (defaults & 0x80) != 0 ? 0 : diOpenContract;
        this.diCloseSeq = (defaults & 0x100) != 0 ? 0 : diCloseSeq;
        this.diCloseBar = (defaults & 0x200) != 0 ? 0 : diCloseBar;
        this.diCloseMillisecond = (defaults & 0x400) != 0 ? 0L : diCloseMillisecond;
        this.diClosePrice = (defaults & 0x800) != 0 ? 0 : diClosePrice;
        this.diPointValue = (defaults & 0x1000) != 0 ? 0 : diPointValue;
        this.diCost = (defaults & 0x2000) != 0 ? 0 : diCost;
        this.diNetProfitLoss = (defaults & 0x4000) != 0 ? 0 : diNetProfitLoss;
        this.diFloatProfitLoss = (defaults & 0x8000) != 0 ? 0 : diFloatProfitLoss;
        this.diLast = (defaults & 0x10000) != 0 ? 0L : diLast;
    }

    public TbDealItem() {
        // 131071 equals 0x1FFFF and covers every bit from 1 to 0x10000, so all the literal
        // arguments are discarded. The item starts with zeros and a null dhNo.
        this(0,
                null,
                0,
                0,
                0,
                0L,
                0.0,
                0,
                0,
                0,
                0L,
                0.0,
                0.0,
                0.0,
                0.0,
                0.0,
                0L,
                131071);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TbDealItem)) return false;
        TbDealItem other = (TbDealItem) obj;
        // The six double fields go through Double.compare rather than ==, so NaN equals NaN and
        // 0.0 differs from -0.0. dhNo uses a null-safe comparison. A difference in any of the
        // seventeen fields makes two items unequal.
        return this.diId == other.diId && Intrinsics.areEqual(this.dhNo, other.dhNo)
                && this.diRn == other.diRn && this.diOpenSeq == other.diOpenSeq
                && this.diOpenBar == other.diOpenBar
                && this.diOpenMillisecond == other.diOpenMillisecond
                && Double.compare(this.diOpenPrice, other.diOpenPrice) == 0
                && this.diOpenContract == other.diOpenContract
                && this.diCloseSeq == other.diCloseSeq
                && this.diCloseBar == other.diCloseBar
                && this.diCloseMillisecond == other.diCloseMillisecond
                && Double.compare(this.diClosePrice, other.diClosePrice) == 0
                && Double.compare(this.diPointValue, other.diPointValue) == 0
                && Double.compare(this.diCost, other.diCost) == 0
                && Double.compare(this.diNetProfitLoss, other.diNetProfitLoss) == 0
                && Double.compare(this.diFloatProfitLoss, other.diFloatProfitLoss) == 0
                && this.diLast == other.diLast;
    }

    @Override
    public int hashCode() {
        // Starts from diId and multiplies by 31 before adding each field, so the same values in a
        // different order give a different hash. int arithmetic wraps on overflow.
        int result = Integer.hashCode(diId);
        result = 31 * result + (dhNo != null ? dhNo.hashCode() : 0);
        result = 31 * result + diRn;
        result = 31 * result + diOpenSeq;
        result = 31 * result + diOpenBar;
        result = 31 * result + Long.hashCode(diOpenMillisecond);
        // Each double is hashed by XOR-folding the two halves of its raw bits, the same result
        // Double.hashCode gives. Hashing bits rather than values means objects that are equal
        // under Double.compare also hash equally.
        long temp1 = Double.doubleToLongBits(diOpenPrice);
        result = 31 * result + (int)(temp1 ^ (temp1 >>> 32));
        result = 31 * result + diOpenContract;
        result = 31 * result + diCloseSeq;
        result = 31 * result + diCloseBar;
        result = 31 * result + Long.hashCode(diCloseMillisecond);
        // temp2 through temp6 repeat the same fold for the remaining five doubles, in field order.
        long temp2 = Double.doubleToLongBits(diClosePrice);
        result = 31 * result + (int)(temp2 ^ (temp2 >>> 32));
        long temp3 = Double.doubleToLongBits(diPointValue);
        result = 31 * result + (int)(temp3 ^ (temp3 >>> 32));
        long temp4 = Double.doubleToLongBits(diCost);
        result = 31 * result + (int)(temp4 ^ (temp4 >>> 32));
        long temp5 = Double.doubleToLongBits(diNetProfitLoss);
        result = 31 * result + (int)(temp5 ^ (temp5 >>> 32));
        long temp6 = Double.doubleToLongBits(diFloatProfitLoss);
        result = 31 * result + (int)(temp6 ^ (temp6 >>> 32));
        result = 31 * result + Long.hashCode(diLast);
        return result;
    }

    @Override
    public String toString() {
        // Lists all seventeen fields in declaration order; a null dhNo prints as null.
        return "TbDealItem(" +
                "diId=" + diId +
                ", dhNo=" + dhNo +
                ", diRn=" + diRn +
                ", diOpenSeq=" + diOpenSeq +
                ", diOpenBar=" + diOpenBar +
                ", diOpenMillisecond=" + diOpenMillisecond +
                ", diOpenPrice=" + diOpenPrice +
                ", diOpenContract=" + diOpenContract +
                ", diCloseSeq=" + diCloseSeq +
                ", diCloseBar=" + diCloseBar +
                ", diCloseMillisecond=" + diCloseMillisecond +
                ", diClosePrice=" + diClosePrice +
                ", diPointValue=" + diPointValue +
                ", diCost=" + diCost +
                ", diNetProfitLoss=" + diNetProfitLoss +
                ", diFloatProfitLoss=" + diFloatProfitLoss +
                ", diLast=" + diLast +
                ')';
    }

}
