/*
 * Holds one parameter row as public mutable fields: id, key, value, default value, memo, status
 * and last-update time. There are three constructors: one stores seven arguments as given, one
 * also takes a defaults bit mask that resets chosen fields, and a no-arg one uses the mask with
 * all seven bits set. Unlike the other rows here, a reset paLast takes the current clock time
 * instead of zero.
 */
package app.data.table;

import java.util.Calendar;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class TbParameter {

    /**
     * 主键
     */
    public int paId;

    /**
     * 参数键
     */
    public String paKey;

    /**
     * 参数值
     */
    public String paValue;

    /**
     * 默认参数值
     */
    public String paDefault;

    /**
     * 说明
     */
    public String paMemo;

    /**
     * 状态
     */
    public String paStatus;

    /**
     * 最后更新
     */
    public long paLast;

    /**
     * 每个置位的 defaults 位让对应字段取默认值（paLast 默认取当前时间）。
     */
    public TbParameter(int paId, String paKey, String paValue,
                       String paDefault, String paMemo, String paStatus,
                       long paLast, int defaults) {
        // paId and paKey are reset by overwriting the parameters before the fields are assigned.
        // The result is the same as the inline conditionals used for the other fields.
        if ((defaults & 1) != 0) {
            paId = 0;
        }
        if ((defaults & 2) != 0) {
            paKey = null;
        }
        if ((defaults & 0x40) != 0) {
            // Calendar.getInstance builds a calendar set to now, so this is the current time in
            // epoch milliseconds, and the passed paLast is ignored.
            paLast = Calendar.getInstance(Locale.getDefault()).getTimeInMillis();
        }
        this.paId = paId;
        this.paKey = paKey;
        this.paValue = (defaults & 4) != 0 ? null : paValue;
        this.paDefault = (defaults & 8) != 0 ? null : paDefault;
        this.paMemo = (defaults & 0x10) != 0 ? null : paMemo;
        this.paStatus = (defaults & 0x20) != 0 ? null : paStatus;
        this.paLast = paLast;
    }

    /**
     * Stores all seven arguments as given.
     */
    public TbParameter(int paId, String paKey, String paValue,
                       String paDefault, String paMemo, String paStatus,
                       long paLast) {
        this.paId = paId;
        this.paKey = paKey;
        this.paValue = paValue;
        this.paDefault = paDefault;
        this.paMemo = paMemo;
        this.paStatus = paStatus;
        this.paLast = paLast;
    }

    public TbParameter() {
        // 127 is 0x7F, all seven bits, so this gives zeros and nulls plus the creation time in
        // paLast. Two instances made in different milliseconds are therefore not equal.
        this(0,
                null,
                null,
                null,
                null,
                null,
                0L,
                127);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TbParameter)) return false;
        TbParameter other = (TbParameter) obj;
        return this.paId == other.paId && Intrinsics.areEqual(this.paKey, other.paKey)
                && Intrinsics.areEqual(this.paValue, other.paValue)
                && Intrinsics.areEqual(this.paDefault, other.paDefault)
                && Intrinsics.areEqual(this.paMemo, other.paMemo)
                && Intrinsics.areEqual(this.paStatus, other.paStatus)
                && this.paLast == other.paLast;
    }

    @Override
    public int hashCode() {
        // paLast is part of the hash, so changing it while the object sits in a hash set or map
        // leaves it under the wrong bucket.
        int result = Integer.hashCode(paId);
        result = 31 * result + (paKey != null ? paKey.hashCode() : 0);
        result = 31 * result + (paValue != null ? paValue.hashCode() : 0);
        result = 31 * result + (paDefault != null ? paDefault.hashCode() : 0);
        result = 31 * result + (paMemo != null ? paMemo.hashCode() : 0);
        result = 31 * result + (paStatus != null ? paStatus.hashCode() : 0);
        result = 31 * result + Long.hashCode(paLast);
        return result;
    }

    @Override
    public String toString() {
        return "TbParameter(" +
                "paId=" + paId +
                ", paKey=" + paKey +
                ", paValue=" + paValue +
                ", paDefault=" + paDefault +
                ", paMemo=" + paMemo +
                ", paStatus=" + paStatus +
                ", paLast=" + paLast +
                ')';
    }

}
