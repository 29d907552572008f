/*
 * Holds an authentication reply: a token string, an exp string and an optional nested Errors
 * object with a message and an int status code.
 */
package com.vs.vsplayer.http.entity.OneStream;

public class AuthResponseInfo {
    /**
     * The field is named auth_token while its accessors are getAuthToken and setAuthToken; a
     * field-based mapper such as Gson matches the field name, not the accessor.
     */
    public String auth_token;
    public String exp;
    public Errors errors;

    public void setAuthToken(String auth_token) {
        this.auth_token = auth_token;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getExp() {
        return exp;
    }

    public String getAuthToken() {
        return auth_token;
    }

    public Errors getErrors() {
        return errors;
    }

    public void setErrors(Errors errors) {
        this.errors = errors;
    }

    /**
     * Errors is a non-static inner class, so Java code building one needs an enclosing instance,
     * written as response.new Errors().
     */
    public class Errors{
        public String message;
        public int status_code;

        public void setMessage(String message) {
            this.message = message;
        }

        public int getStatusCode() {
            return status_code;
        }

        public String getMessage() {
            return message;
        }

        public void setStatusCode(int status_code) {
            this.status_code = status_code;
        }
    }
}
