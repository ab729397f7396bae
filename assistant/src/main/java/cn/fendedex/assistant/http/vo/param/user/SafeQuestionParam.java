package cn.fendedex.assistant.http.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * The account's security question and its answer.
 */
public class SafeQuestionParam extends BaseParam {

    public String question;
    public String answer;
}
