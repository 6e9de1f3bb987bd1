/*
 * Holds one deal header row of seventeen public mutable fields: an id and number, three config
 * strings, a second number, a symbol name, begin and end dates, a unit and period, three names, an
 * equity string and a last-update time. The full constructor takes a value for every field plus a
 * defaults bit mask, which replaces chosen arguments with zero or null. The no-arg constructor
 * calls it with every bit set. equals, hashCode and toString read the fields in declaration order,
 * and equals and hashCode agree on null strings and on the double field.
 */
package app.data.table;

import kotlin.jvm.internal.Intrinsics;

public final class TbDealHead {

    /**
     * 主键
     */
    public int dhId;

    /**
     * 唯一标识
     */
    public String dhNo;

    /**
     * 策略交易界面的配置
     */
    public String uiConfig;

    /**
     * 策略1的参数配置
     */
    public String i1Config;

    /**
     * 策略2的参数配置
     */
    public String i2Config;

    /**
     * 策略3的参数配置
     */
    public String i3Config;

    /**
     * 回测编号
     */
    public String reNo;

    /**
     * 商品名称
     */
    public String syName;

    /**
     * 开始日期
     */
    public int baBeginDate;

    /**
     * 结束日期
     */
    public int baEndDate;

    /**
     * 周期
     */
    public String baUnit;

    /**
     * 周期幅度
     */
    public double baPeriod;

    /**
     * 策略1名称
     */
    public String i1Name;

    /**
     * 策略2名称
     */
    public String i2Name;

    /**
     * 策略3名称
     */
    public String i3Name;

    /**
     * 初始权益
     */
    public String dhEquity;

    /**
     * 最后更新
     */
    public long dhLast;

    /**
     * 每个置位的 defaults 位让对应字段取默认值。
     */
    public TbDealHead(int dhId, String dhNo, String uiConfig,
                      String i1Config, String i2Config, String i3Config,
                      String reNo, String syName, int baBeginDate, int baEndDate,
                      String baUnit, double baPeriod, String i1Name,
                      String i2Name, String i3Name, String dhEquity,
                      long dhLast, int defaults) {
        // Bit values follow field order, from 1 for dhId to 0x10000 for dhLast.
        this.dhId = (defaults & 1) != 0 ? 0 : dhId;
        // A set bit wins over the argument. With defaults = 0x102 (0x2 | 0x100), dhNo becomes null
        // and baBeginDate becomes 0, while every other argument is stored as passed.
        this.dhNo = (defaults & 2) != 0 ? null : dhNo;
        this.uiConfig = (defaults & 4) != 0 ? null : uiConfig;
        this.i1Config = (defaults & 8) != 0 ? null : i1Config;
        this.i2Config = (defaults & 0x10) != 0 ? null : i2Config;
        this.i3Config = (defaults & 0x20) != 0 ? null : i3Config;
        this.reNo = (defaults & 0x40) != 0 ? null : reNo;
        this.syName = (defaults & 0x80) != 0 ? null : syName;
        this.baBeginDate = (defaults & 0x100) != 0 ? 0 : baBeginDate;
        this.baEndDate = (defaults & 0x200) != 0 ? 0 : baEndDate;
        this.baUnit = (defaults & 0x400) != 0 ? null : baUnit;
        // baPeriod is a double, so the int 0 chosen here is widened to 0.0.
        this.baPeriod = (defaults & 0x800) != 0 ? 0 : baPeriod;
        this.i1Name = (defaults & 0x1000) != 0 ? null : i1Name;
        this.i2Name = (defaults & 0x2000) != 0 ? null : i2Name;
        this.i3Name = (defaults & 0x4000) != 0 ? null : i3Name;
        this.dhEquity = (defaults & 0x8000) != 0 ? null : dhEquity;
        this.dhLast = (defaults & 0x10000) != 0 ? 0L : dhLast;
    }

    public TbDealHead() {
        // 131071 is 0x1FFFF, the seventeen bits from 1 to 0x10000, so every field takes its
        // default and the arguments passed here are ignored. The result is all zeros and nulls.
        this(0,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                0,
                0,
                null,
                0.0,
                null,
                null,
                null,
                null,
                0L,
                131071);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TbDealHead)) return false;
        TbDealHead other = (TbDealHead) obj;
        // Intrinsics.areEqual compares strings null-safely, so two null fields count as equal.
        // Double.compare treats NaN as equal to itself and tells 0.0 from -0.0, which matches the
        // bit-based hash below.
        return this.dhId == other.dhId && Intrinsics.areEqual(this.dhNo, other.dhNo)
                && Intrinsics.areEqual(this.uiConfig, other.uiConfig)
                && Intrinsics.areEqual(this.i1Config, other.i1Config)
                && Intrinsics.areEqual(this.i2Config, other.i2Config)
                && Intrinsics.areEqual(this.i3Config, other.i3Config)
                && Intrinsics.areEqual(this.reNo, other.reNo)
                && Intrinsics.areEqual(this.syName, other.syName)
                && this.baBeginDate == other.baBeginDate
                && this.baEndDate == other.baEndDate
                && Intrinsics.areEqual(this.baUnit, other.baUnit)
                && Double.compare(this.baPeriod, other.baPeriod) == 0
                && Intrinsics.areEqual(this.i1Name, other.i1Name)
                && Intrinsics.areEqual(this.i2Name, other.i2Name)
                && Intrinsics.areEqual(this.i3Name, other.i3Name)
                && Intrinsics.areEqual(this.dhEquity, other.dhEquity)
                && this.dhLast == other.dhLast;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(dhId);
        // A null string adds 0, the same amount the empty string's hash adds. equals still tells
        // the two apart, and a hash collision is allowed.
        result = 31 * result + (dhNo != null ? dhNo.hashCode() : 0);
        result = 31 * result + (uiConfig != null ? uiConfig.hashCode() : 0);
        result = 31 * result + (i1Config != null ? i1Config.hashCode() : 0);
        result = 31 * result + (i2Config != null ? i2Config.hashCode() : 0);
        result = 31 * result + (i3Config != null ? i3Config.hashCode() : 0);
        result = 31 * result + (reNo != null ? reNo.hashCode() : 0);
        result = 31 * result + (syName != null ? syName.hashCode() : 0);
        result = 31 * result + baBeginDate;
        result = 31 * result + baEndDate;
        result = 31 * result + (baUnit != null ? baUnit.hashCode() : 0);
        // The double is hashed through its raw bits by folding the high 32 bits onto the low 32
        // with XOR, the same value Double.hashCode gives. Hashing bits keeps hashCode consistent
        // with the Double.compare check in equals.
        long temp1 = Double.doubleToLongBits(baPeriod);
        result = 31 * result + (int)(temp1 ^ (temp1 >>> 32));
        result = 31 * result + (i1Name != null ? i1Name.hashCode() : 0);
        result = 31 * result + (i2Name != null ? i2Name.hashCode() : 0);
        result = 31 * result + (i3Name != null ? i3Name.hashCode() : 0);
        result = 31 * result + (dhEquity != null ? dhEquity.hashCode() : 0);
        result = 31 * result + Long.hashCode(dhLast);
        return result;
    }

    @Override
    public String toString() {
        // Strings are printed without quotes, so a null field and a field holding the text null
        // look the same in the output.
        return "TbDealHead(" +
                "dhId=" + dhId +
                ", dhNo=" + dhNo +
                ", uiConfig=" + uiConfig +
                ", i1Config=" + i1Config +
                ", i2Config=" + i2Config +
                ", i3Config=" + i3Config +
                ", reNo=" + reNo +
                ", syName=" + syName +
                ", baBeginDate=" + baBeginDate +
                ", baEndDate=" + baEndDate +
                ", baUnit=" + baUnit +
                ", baPeriod=" + baPeriod +
                ", i1Name=" + i1Name +
                ", i2Name=" + i2Name +
                ", i3Name=" + i3Name +
                ", dhEquity=" + dhEquity +
                ", dhLast=" + dhLast +
                ')';
    }

}
