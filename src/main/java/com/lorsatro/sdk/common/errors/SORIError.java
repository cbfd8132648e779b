/*
 * Holds an integer error code with a text description. The one-argument constructor looks up the
 * description from SORIErrorDefine by code, and the two-argument constructor takes it as given.
 * Both fields can be changed later through setters.
 */
package com.lorsatro.sdk.common.errors;

@SuppressWarnings("unused")
public class SORIError {

    private int mErrorCode;

    private String mErrorDescription;

    public SORIError(int code) {
        this.mErrorCode = code;
        // The description is whatever SORIErrorDefine returns for this code; nothing here checks
        // the code first.
        this.mErrorDescription = SORIErrorDefine.getErrorDescription(code);
    }

    public SORIError(int code, String description) {
        this.mErrorCode = code;
        this.mErrorDescription = description;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public String getErrorDescription() {
        return mErrorDescription;
    }

    public void setErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }

    public void setErrorDescription(String mErrorDescription) {
        this.mErrorDescription = mErrorDescription;
    }

    @Override
    public String toString() {
        // The output is two lines, the code and then the description; a null description prints as
        // "null".
        StringBuilder StringBuilder = new StringBuilder();
        StringBuilder.append("error code                : ");
        StringBuilder.append(mErrorCode);
        StringBuilder.append('\n');

        StringBuilder.append("description               : ");
        StringBuilder.append(mErrorDescription);

        return StringBuilder.toString();
    }
}
