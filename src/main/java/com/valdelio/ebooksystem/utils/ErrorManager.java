/*
 * Turns a failure into a short message for the user: handle prints the stack trace and, for a
 * Retrofit error, picks a message by its kind and shows it through App.showToast. Other throwables
 * are only printed, and handle returns true in every case.
 */
package com.valdelio.ebooksystem.utils;

import com.valdelio.ebooksystem.common.App;

import retrofit.RetrofitError;

/**
 * 异常信息管理器
 */
public class ErrorManager {

    /**
     * Holds the instance in a plain static field that getInstance fills on its first call.
     */
    private static class SingletonHolder {
        private static ErrorManager errorManager;
    }

    public static ErrorManager getInstance() {
        if (SingletonHolder.errorManager == null) {
            SingletonHolder.errorManager = new ErrorManager();
        }
        return SingletonHolder.errorManager;
    }

    public static boolean handle(Throwable throwable) {
        throwable.printStackTrace();
        if (throwable instanceof RetrofitError) {
            String errorMsg = "";
            switch (((RetrofitError) throwable).getKind()) {
                case NETWORK:
                    errorMsg = "网络错误, 请检查网络设置";
                    break;
                case CONVERSION:
                    errorMsg = "数据解析错误, 请稍后再试";
                    break;
                case HTTP:
                    errorMsg = "HTTP错误, 请稍后再试";
                    break;
                case UNEXPECTED:
                    errorMsg = "其他错误, 请稍后再试";
                    break;
            }
            App.showToast(errorMsg);
        }
        return true;
    }
}
