package game.payment.model;

/**
 * A takeover code for moving an account to another device, and the password that goes with it.
 */
public class CodeInfo {
    private String code;
    private String codePasswd;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodePasswd() {
        return codePasswd;
    }

    public void setCodePasswd(String codePasswd) {
        this.codePasswd = codePasswd;
    }

    @Override
    public String toString() {
        return "CodeInfo{code='" + code + "'}";
    }
}
