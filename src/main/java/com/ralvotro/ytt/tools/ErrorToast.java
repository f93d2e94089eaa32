/*
 * Shows error messages as toasts, dropping without notice any message that contains
 * "HttpRoot.content". A null message or any other failure is caught and logged instead of shown.
 */
package com.ralvotro.ytt.tools;

import com.lornelio.xbase.qk.bean.ERR;

import logging.Logger;
import com.lzy.okgo.model.Response;
import toast.ToastUtil;

public class ErrorToast {

    public static void showError(ERR err) {
        try{
            if (err.msg.contains("HttpRoot.content")) {
            } else {
                ToastUtil.show(err.msg);
            }

        }catch (Exception e){
            Logger.log(e);
        }
    }


    public static void showErrorText(String errorText) {
        try{
            if (errorText.contains("HttpRoot.content")) {
            } else {
                ToastUtil.show(errorText);
            }
        }catch (Exception e){
            Logger.log(e);
        }
    }

    public static void showResponseError(Response response) {
        try{
            // A response without an exception reaches the else branch, where reading its message
            // throws; the catch logs this and no toast appears.
            if (response.getException() != null && response.getException().getMessage()!=null && response.getException().getMessage().contains("HttpRoot.content")) {
            } else {
                ToastUtil.show(response.getException().getMessage());
            }
        }catch (Exception e){
            Logger.log(e);
        }
    }
}
