/*
 * Holds one red envelope; id, denomination, status and end time have setters, so app code can
 * change them in place, while title has only a getter and can be set only by reflection or
 * deserialization.
 */
package cn.fendedex.assistant.http.vo.model.redpacket;

import java.io.Serializable;

/**
 * A red envelope: its value, state and end time.
 */
public class RedPacketItemModel implements Serializable {

    private String id;
    private String title;
    private double denomination;
    /**
     * status is a bare int with no meaning defined here; it reads 0 until set.
     */
    private int status;
    private String end_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public double getDenomination() {
        return denomination;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
