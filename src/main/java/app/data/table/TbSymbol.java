/*
 * Holds one symbol row of twelve public mutable fields: id, code, alias, directory, tick and
 * minute file names, tick size, point value, sort order, sector, status and last-update time.
 * There is no defaults mask here. The full constructor stores every argument, and the no-arg one
 * fills in fixed starting values. equals, hashCode and toString read the twelve fields in
 * declaration order.
 */
package app.data.table;

import kotlin.jvm.internal.Intrinsics;

public final class TbSymbol {

    /**
     * 主键
     */
    public int syId;

    /**
     * 商品代码
     */
    public String syName;

    /**
     * 识别码
     */
    public String syAlias;

    /**
     * 商品目录
     */
    public String syPath;

    /**
     * Tick文件名
     */
    public String syFileTick;

    /**
     * 1M文件名
     */
    public String syFileMinute;

    /**
     * 报价单位
     */
    public double syTickSize;

    /**
     * 交易乘数
     */
    public double syPointValue;

    /**
     * 排列顺序
     */
    public int sySort;

    /**
     * 所属板块
     */
    public String sySku;

    /**
     * 状态
     */
    public int syStatus;

    /**
     * 最后更新
     */
    public long syLast;

    /**
     * No argument is checked, so null strings and any numeric values are stored exactly as passed.
     */
    public TbSymbol(int syId, String syName, String syAlias,
                    String syPath, String syFileTick,
                    String syFileMinute, double syTickSize, double syPointValue,
                    int sySort, String sySku, int syStatus, long syLast) {
        this.syId = syId;
        this.syName = syName;
        this.syAlias = syAlias;
        this.syPath = syPath;
        this.syFileTick = syFileTick;
        this.syFileMinute = syFileMinute;
        this.syTickSize = syTickSize;
        this.syPointValue = syPointValue;
        this.sySort = sySort;
        this.sySku = sySku;
        this.syStatus = syStatus;
        this.syLast = syLast;
    }

    public TbSymbol() {
        // Two starting values are not zero or null: syName is the empty string and syStatus is 1.
        // The int literals 0 for the two doubles widen to 0.0.
        this(0,
                "",
                null,
                null,
                null,
                null,
                0,
                0,
                0,
                null,
                1,
                0L);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TbSymbol)) return false;
        TbSymbol other = (TbSymbol) obj;
        // An empty syName and a null syName are unequal under this null-safe comparison. The two
        // doubles use Double.compare, so NaN matches NaN and 0.0 does not match -0.0.
        return this.syId == other.syId && Intrinsics.areEqual(this.syName, other.syName)
                && Intrinsics.areEqual(this.syAlias, other.syAlias)
                && Intrinsics.areEqual(this.syPath, other.syPath)
                && Intrinsics.areEqual(this.syFileTick, other.syFileTick)
                && Intrinsics.areEqual(this.syFileMinute, other.syFileMinute)
                && Double.compare(this.syTickSize, other.syTickSize) == 0
                && Double.compare(this.syPointValue, other.syPointValue) == 0
                && this.sySort == other.sySort
                && Intrinsics.areEqual(this.sySku, other.sySku)
                && this.syStatus == other.syStatus && this.syLast == other.syLast;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(syId);
        // A null string contributes 0, and so does the empty string, so a default symbol's syName
        // adds nothing to the hash either way.
        result = 31 * result + (syName != null ? syName.hashCode() : 0);
        result = 31 * result + (syAlias != null ? syAlias.hashCode() : 0);
        result = 31 * result + (syPath != null ? syPath.hashCode() : 0);
        result = 31 * result + (syFileTick != null ? syFileTick.hashCode() : 0);
        result = 31 * result + (syFileMinute != null ? syFileMinute.hashCode() : 0);
        // Both doubles are folded from their raw bits, the same value Double.hashCode gives. This
        // keeps the hash consistent with the Double.compare checks in equals.
        long temp2 = Double.doubleToLongBits(syTickSize);
        result = 31 * result + (int)(temp2 ^ (temp2 >>> 32));
        long temp3 = Double.doubleToLongBits(syPointValue);
        result = 31 * result + (int)(temp3 ^ (temp3 >>> 32));
        result = 31 * result + sySort;
        result = 31 * result + (sySku != null ? sySku.hashCode() : 0);
        result = 31 * result + syStatus;
        result = 31 * result + Long.hashCode(syLast);
        return result;
    }

    @Override
    public String toString() {
        // Strings are printed without quotes, so an empty syName shows as nothing after its equals
        // sign.
        return "TbSymbol(" +
                "syId=" + syId +
                ", syName=" + syName +
                ", syAlias=" + syAlias +
                ", syPath=" + syPath +
                ", syFileTick=" + syFileTick +
                ", syFileMinute=" + syFileMinute +
                ", syTickSize=" + syTickSize +
                ", syPointValue=" + syPointValue +
                ", sySort=" + sySort +
                ", sySku=" + sySku +
                ", syStatus=" + syStatus +
                ", syLast=" + syLast +
                ')';
    }

}
