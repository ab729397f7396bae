/*
 * Holds the result of a mobile-number update as three fields: an ok flag, a send_redenvelope flag
 * and a newcomer guide URL. Unlike the product models, it does not extend BaseModel.
 */
package cn.fendedex.assistant.http.vo.model.user;

public class UpdateMobileModel {
    private boolean ok;
    private boolean send_redenvelope;
    private String newcomer_guide_url;

    public boolean isOk() {
        return ok;
    }

    public void setOk(boolean ok) {
        this.ok = ok;
    }

    public boolean isSend_redenvelope() {
        return send_redenvelope;
    }

    public void setSend_redenvelope(boolean send_redenvelope) {
        this.send_redenvelope = send_redenvelope;
    }

    public String getNewcomer_guide_url() {
        return newcomer_guide_url;
    }

    public void setNewcomer_guide_url(String newcomer_guide_url) {
        this.newcomer_guide_url = newcomer_guide_url;
    }
}
