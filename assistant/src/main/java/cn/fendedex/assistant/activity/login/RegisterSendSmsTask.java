package cn.fendedex.assistant.activity.login;

import cn.fendedex.assistant.http.vo.model.user.SendSmsCodeModel;

/**
 * The register screen's code countdown (see SendSmsTask).
 */
class RegisterSendSmsTask extends SendSmsTask {

    RegisterSendSmsTask(RegisterActivity activity, SendSmsCodeModel model) {
        super(activity.handler, model);
    }
}
