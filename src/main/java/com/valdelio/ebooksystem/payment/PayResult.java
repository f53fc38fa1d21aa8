/*
 * Parses a payment SDK result into resultStatus, result and memo, either from a key/value map or
 * from a "key={value};key={value}" string. The fields are package-private so the payment screen
 * can read them directly.
 */
package com.valdelio.ebooksystem.payment;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {

    String resultStatus;

    String result;

    String memo;

    /**
     * Only the three known keys are copied; a null map leaves every field null.
     */
    public PayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    public PayResult(String rawResult) {

        try {
            // Parse errors, such as a null string or a segment without braces, are printed and
            // leave the remaining fields as they were.
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("result")) {
                    result = gatValue(resultParam, "result");
                }
                if (resultParam.startsWith("memo")) {
                    memo = gatValue(resultParam, "memo");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * Returns the text between "key={" and the last "}" in the segment, e.g. "memo={ok}" yields
     * "ok".
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

}
