/*
 * Carries one task-center counting request: a required Integer mt plus bid, app, tag, DSP and task
 * identifiers, on top of the state kept in AbstractCounterDTO. Plain getters and setters expose
 * each field. equals, hashCode and toString all take in the parent's state first and then these
 * six fields in one fixed order, so two instances match only when the parent comparison and all
 * six fields agree. TaskCounterService.counter sends it as the request body.
 */
package com.zennerix.adxcounter.facade.model;

import com.zennerix.warcar.validate.annotation.ValidateNotNull;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * <pre>
 *      任务中心参数DTO
 * </pre>
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class TaskCounterDTO extends AbstractCounterDTO {

    /**
     * Fixes the serialized form's version; changing it makes streams written with the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -537631479506482834L;

    /**
     * 不为空
     */
    @ValidateNotNull
    private Integer mt;
    /**
     * bid唯一id
     */
    private String bidid;
    private String appid;
    private String tagid;
    private String dspid;
    private String taskid;

    public Integer getMt() {
        return mt;
    }

    public String getBidid() {
        return bidid;
    }

    public String getAppid() {
        return appid;
    }

    public String getTagid() {
        return tagid;
    }

    public String getDspid() {
        return dspid;
    }

    public String getTaskid() {
        return taskid;
    }

    public void setMt(final Integer mt) {
        this.mt = mt;
    }

    public void setBidid(final String bidid) {
        this.bidid = bidid;
    }

    public void setAppid(final String appid) {
        this.appid = appid;
    }

    public void setTagid(final String tagid) {
        this.tagid = tagid;
    }

    public void setDspid(final String dspid) {
        this.dspid = dspid;
    }

    public void setTaskid(final String taskid) {
        this.taskid = taskid;
    }

    @Override
    public boolean equals(final Object o) {
        // The same reference is equal without comparing any field.
        if (o == this) return true;
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof TaskCounterDTO)) return false;
        final TaskCounterDTO other = (TaskCounterDTO) o;
        // Asks the other object whether it accepts this one, so a subclass that narrows canEqual
        // keeps equals symmetric in both directions.
        if (!other.canEqual(this)) return false;
        // The parent's comparison must pass too; only then are this class's own fields compared.
        if (!super.equals(o)) return false;
        final Object this$mt = this.getMt();
        final Object other$mt = other.getMt();
        // Null-safe check: two nulls count as equal, while one null against a value returns false;
        // the same pattern repeats for each later field.
        if (this$mt == null ? other$mt != null : !this$mt.equals(other$mt)) return false;
        final Object this$bidid = this.getBidid();
        final Object other$bidid = other.getBidid();
        if (this$bidid == null ? other$bidid != null : !this$bidid.equals(other$bidid)) return false;
        final Object this$appid = this.getAppid();
        final Object other$appid = other.getAppid();
        if (this$appid == null ? other$appid != null : !this$appid.equals(other$appid)) return false;
        final Object this$tagid = this.getTagid();
        final Object other$tagid = other.getTagid();
        if (this$tagid == null ? other$tagid != null : !this$tagid.equals(other$tagid)) return false;
        final Object this$dspid = this.getDspid();
        final Object other$dspid = other.getDspid();
        if (this$dspid == null ? other$dspid != null : !this$dspid.equals(other$dspid)) return false;
        final Object this$taskid = this.getTaskid();
        final Object other$taskid = other.getTaskid();
        if (this$taskid == null ? other$taskid != null : !this$taskid.equals(other$taskid)) return false;
        return true;
    }

    /**
     * Overridden so that a subclass can narrow which types it treats as comparable; here it
     * accepts any TaskCounterDTO.
     */
    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof TaskCounterDTO;
    }

    @Override
    public int hashCode() {
        // Starts from the parent hash, then for each field computes result * 59 plus the field's
        // hash, using 43 for null. Example: a parent hash of 1 with mt = 2 gives 1 * 59 + 2 = 61,
        // and a null bidid then gives 61 * 59 + 43 = 3642. Overflow wraps silently. The fields are
        // the same ones equals compares, so equal objects get equal hashes.
        final int PRIME = 59;
        int result = super.hashCode();
        final Object $mt = this.getMt();
        result = result * PRIME + ($mt == null ? 43 : $mt.hashCode());
        final Object $bidid = this.getBidid();
        result = result * PRIME + ($bidid == null ? 43 : $bidid.hashCode());
        final Object $appid = this.getAppid();
        result = result * PRIME + ($appid == null ? 43 : $appid.hashCode());
        final Object $tagid = this.getTagid();
        result = result * PRIME + ($tagid == null ? 43 : $tagid.hashCode());
        final Object $dspid = this.getDspid();
        result = result * PRIME + ($dspid == null ? 43 : $dspid.hashCode());
        final Object $taskid = this.getTaskid();
        result = result * PRIME + ($taskid == null ? 43 : $taskid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Nests the parent's toString output, then lists every field, printing null ones as
        // "null".
        return "TaskCounterDTO(super=" + super.toString() + ", mt=" + this.getMt() + ", bidid=" + this.getBidid() + ", appid=" + this.getAppid() + ", tagid=" + this.getTagid() + ", dspid=" + this.getDspid() + ", taskid=" + this.getTaskid() + ")";
    }
}
