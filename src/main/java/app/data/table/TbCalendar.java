/*
 * Holds one calendar row as six public mutable fields: an id, a date, begin and end section
 * numbers, and begin and end times. A row is built either empty, with all zeros, or from all six
 * values. equals, hashCode and toString all read the same six fields in the same order, so two
 * rows are equal exactly when every field matches.
 */
package app.data.table;

public final class TbCalendar {

    /**
     * 主键
     */
    public int caId;

    /**
     * 年月日
     */
    public int caDate;

    /**
     * 开盘小节
     */
    public int caSectionBegin;

    /**
     * 收盘小节
     */
    public int caSectionEnd;

    /**
     * 开盘时间
     */
    public long caTimeBegin;

    /**
     * 收盘时间
     */
    public long caTimeEnd;

    /**
     * Java already sets these fields to zero; the explicit assignments make the empty row's values
     * visible here.
     */
    public TbCalendar() {
        this.caId = 0;
        this.caDate = 0;
        this.caSectionBegin = 0;
        this.caSectionEnd = 0;
        this.caTimeBegin = 0L;
        this.caTimeEnd = 0L;
    }

    public TbCalendar(int caId, int caDate, int caSectionBegin, int caSectionEnd, long caTimeBegin, long caTimeEnd) {
        this.caId = caId;
        this.caDate = caDate;
        this.caSectionBegin = caSectionBegin;
        this.caSectionEnd = caSectionEnd;
        this.caTimeBegin = caTimeBegin;
        this.caTimeEnd = caTimeEnd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TbCalendar)) return false;
        TbCalendar other = (TbCalendar) obj;
        return this.caId == other.caId && this.caDate == other.caDate
                && this.caSectionBegin == other.caSectionBegin
                && this.caSectionEnd == other.caSectionEnd
                && this.caTimeBegin == other.caTimeBegin
                && this.caTimeEnd == other.caTimeEnd;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns its argument, so the seed is caId itself. Each later field is
        // folded in with the usual 31 multiplier, and int overflow simply wraps.
        int result = Integer.hashCode(caId);
        result = 31 * result + caDate;
        result = 31 * result + caSectionBegin;
        result = 31 * result + caSectionEnd;
        result = 31 * result + Long.hashCode(caTimeBegin);
        result = 31 * result + Long.hashCode(caTimeEnd);
        return result;
    }

    @Override
    public String toString() {
        return "TbCalendar(" +
                "caId=" + caId +
                ", caDate=" + caDate +
                ", caSectionBegin=" + caSectionBegin +
                ", caSectionEnd=" + caSectionEnd +
                ", caTimeBegin=" + caTimeBegin +
                ", caTimeEnd=" + caTimeEnd +
                ')';
    }

}
