/*
 * Turns low-level download failures into one checked exception that carries a classified
 * ErrorType, a developer message and a user-facing message. fromException maps socket, file-system
 * and Retrofit failures to a type by exception class and by errno names found in the message text.
 * Each constructor captures the current stack trace through RunTimeUtil into the stored message.
 * getMsgForDev joins the type name with that message for logging, and getMsgForUser returns the
 * type's localized text plus an optional appended detail.
 */
package com.valdelio.ebooksystem.downloader;

import android.text.TextUtils;

import com.valdelio.ebooksystem.utils.RunTimeUtil;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit.RetrofitError;

public class DownloadException extends Exception {

    /**
     * Several constants share the same user text, such as the two timeout types or UNKNOWN_HOST
     * and NO_ROUTER_TO_HOST, so only the constant name (msgForDev) tells them apart in logs.
     */
    public enum ErrorType {
        GET_BRIDGE_E("获取下载地址失败"),
        SOCKET_TIME_OUT("网络连接超时"),
        SOCKET_TIME_OUT_2("网络连接超时"),
        CONNECTION_RESET("网络连接被重置"),
        UNKNOWN_HOST("无法连接到服务器"),
        NO_ROUTER_TO_HOST("无法连接到服务器"),
        UNEXPECTED_EOS("网络异常断开"),
        SERVER_RESPONSE_ERROR("服务器返回异常"),
        IO_NO_SPACE("存储空间不足"),
        IO_INVALID_ARGUMENT("创建文件失败, 请拔下数据线 或 检查SD卡"),
        IO_NO_SUCH_F_OR_D("文件或目录不存在, 请拔下数据线 或 检查SD卡"),
        IO_READONLY_F_S("没有写入权限(只读), 请拔下数据线 或 检查SD卡"),
        IO_PERMISSION_DENIED("没有权限, 请拔下数据线 或 检查SD卡"),
        UNKNOWN("未知错误");

        private String msgForUser;

        ErrorType(String msgForUser) {
            this.msgForUser = msgForUser;
        }

        /**
         * Never returns null: a null exception, an unrecognised class or an unmatched message all
         * give UNKNOWN.
         */
        public static ErrorType fromException(Exception e) {
            ErrorType type = UNKNOWN;
            String errorMsg = e != null && e.getMessage() != null ? e.getMessage() : "";

            // A wrapped DownloadException keeps its own type, so wrapping one again does not reset
            // it to UNKNOWN.
            if (e instanceof DownloadException) {
                type = ((DownloadException) e).getType();
            } else if (e instanceof SocketTimeoutException) {
                type = SOCKET_TIME_OUT;
            } else if (e instanceof SocketException) {
                if (errorMsg.contains("ETIMEDOUT")) {
                    type = SOCKET_TIME_OUT_2;
                } else if (errorMsg.contains("ECONNRESET")) {
                    type = CONNECTION_RESET;
                } else if (errorMsg.contains("EHOSTUNREACH")) {
                    type = NO_ROUTER_TO_HOST;
                }
            } else if (e instanceof IOException) {
                if (errorMsg.contains("ENOSPC")) {
                    type = IO_NO_SPACE;
                } else if (errorMsg.contains("EDQUOT")) {
                    type = IO_NO_SPACE;
                } else if (errorMsg.contains("EINVAL")) {
                    type = IO_INVALID_ARGUMENT;
                } else if (errorMsg.contains("ENOENT")) {
                    type = IO_NO_SUCH_F_OR_D;
                } else if (errorMsg.contains("EROFS")) {
                    type = IO_READONLY_F_S;
                } else if (errorMsg.contains("EACCES")) {
                    type = IO_PERMISSION_DENIED;
                } else if (e instanceof UnknownHostException) {
                    type = UNKNOWN_HOST;
                } else if (errorMsg.contains("unexpected end of stream")) {
                    type = UNEXPECTED_EOS;
                }
            } else if (e instanceof RetrofitError) {
                // RetrofitError is unchecked and is not an IOException, so it is reached only
                // here; a conversion failure is treated as a bad download-address response.
                switch (((RetrofitError) e).getKind()) {
                    case CONVERSION:
                        type = GET_BRIDGE_E;
                        break;
                    case HTTP:
                        type = SERVER_RESPONSE_ERROR;
                        break;
                    case NETWORK:
                        type = UNKNOWN_HOST;
                        break;
                    case UNEXPECTED:
                        type = UNKNOWN;
                        break;
                }
            }

            return type;
        }

        public String msgForDev() {
            return this.name();
        }

        public String msgForUser() {
            return this.msgForUser;
        }
    }

    private ErrorType type;
    /**
     * Holds the full developer text, including a captured stack trace, and is returned by
     * getMessage.
     */
    private String msg;
    private String appendMsgForUser;

    /**
     * The type comes from the wrapped exception; the message joins extraMsg, the wrapped class's
     * simple name, its message and the current stack trace with ';'.
     */
    public DownloadException(Exception originE, String extraMsg) {
        this.type = ErrorType.fromException(originE);
        this.msg = TextUtils.join(";",
                new String[]{extraMsg, originE.getClass().getSimpleName(),originE.getMessage(), RunTimeUtil.getStackTrace()});
    }

    /**
     * A null type is allowed here and is reported as UNKNOWN by getType.
     */
    public DownloadException(ErrorType type, String extraMsg) {
        this.type = type;
        this.msg = extraMsg + ";" + RunTimeUtil.getStackTrace();
    }

    public ErrorType getType() {
        return type == null ? ErrorType.UNKNOWN : type;
    }

    @Override
    public String getMessage() {
        return this.msg;
    }

    /**
     * Appends the extra detail after a space only when it is non-empty, for example the server's
     * message when no download address could be obtained.
     */
    public String getMsgForUser() {
        return this.getType().msgForUser() + (TextUtils.isEmpty(appendMsgForUser) ? "" : " " + appendMsgForUser);
    }

    public void appendMsgForUser(String appendMsgForUser) {
        this.appendMsgForUser = appendMsgForUser;
    }

    /**
     * Equal type and message give equal strings, which DownloadInfo.getAllErrorMsgForDev relies on
     * to group repeated failures.
     */
    public String getMsgForDev() {
        return this.getType().msgForDev() + ";" + this.msg;
    }

}
