package cn.fendedex.assistant.util;

/**
 * The login password rule: 6 to 16 characters, no blanks.
 */
public class PhoneAndPasswordValidator {

    public static boolean isValidPassword(String password) {
        return password != null && password.matches("\\S{6,16}");
    }
}
