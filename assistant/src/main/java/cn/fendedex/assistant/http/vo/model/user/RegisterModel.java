package cn.fendedex.assistant.http.vo.model.user;

/**
 * A registration: the new member's login and the red envelope message.
 */
public class RegisterModel extends LoginModel {

    private String red_envelope_msg;

    public String getRed_envelope_msg() {
        return red_envelope_msg;
    }
}
