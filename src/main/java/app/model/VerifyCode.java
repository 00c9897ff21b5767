/*
 * Plain holder for a code and its result text, with getters, setters and a toString. Both fields
 * start as null.
 */
package app.model;

public class VerifyCode {
    private String code;
    private String result;

    public String getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VerifyCode [code=" + code + ", result=" + result + "]";
    }
}
