/*
 * Turns each endpoint of WelbeDexService into a static fire-and-forget method that enqueues the
 * Retrofit call and passes its outcome to a ResultCallback. Every method shares one service proxy,
 * created when the class loads, so each request passes through NetworkInterceptor, which
 * form-encodes the body and unwraps the reply. An HTTP reply the interceptor can decode goes to
 * onSuccess with the parsed body. Transport errors and exceptions thrown by the interceptor reach
 * onFailure as one fixed message. No Call is handed back to the caller, so the ResultCallback is
 * the only way to learn the outcome.
 */
package com.welbedex.io;

import android.util.Log;

import com.welbedex.io.data.remote.req.AgreeAgreementParams;
import com.welbedex.io.data.remote.req.CommonParams;
import com.welbedex.io.data.remote.req.InitParams;
import com.welbedex.io.data.remote.req.LogoutParams;
import com.welbedex.io.data.remote.req.PaymentCheckParams;
import com.welbedex.io.data.remote.req.PaymentParams;
import com.welbedex.io.data.remote.req.ReportRoleEventParams;
import com.welbedex.io.data.remote.req.ThirdLoginParams;
import com.welbedex.io.data.remote.req.TokenParams;
import com.welbedex.io.data.remote.res.CheckAgreementUpdatedResult;
import com.welbedex.io.data.remote.res.CommonResult;
import com.welbedex.io.data.remote.res.InitResult;
import com.welbedex.io.data.remote.res.LogoutResult;
import com.welbedex.io.data.remote.res.PaymentCheckResult;
import com.welbedex.io.data.remote.res.PreOrderResult;
import com.welbedex.io.data.remote.res.ReportRoleEventResult;
import com.welbedex.io.data.remote.res.ThirdLoginResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only static methods; each one follows the same enqueue, cancellation check and
 * null-callback check pattern around a different WelbeDexService call.
 */
public final class ActionCenter {
    private static final String TAG = "ActionCenter";
    /**
     * Built once during class initialisation from ServiceGenerator's shared Retrofit instance;
     * each method invocation on the proxy creates a fresh Call, so this one proxy serves every
     * method below.
     */
    private static final WelbeDexService client = ServiceGenerator.createService(WelbeDexService.class);

    /**
     * Receives one outcome per request: onSuccess for any reply the interceptor decoded, onFailure
     * when none was. The CommonResult bound lets one interface fit every result type, including
     * the bare CommonResult used by the agreement and universal calls.
     */
    public interface ResultCallback<T extends CommonResult> {
        /**
         * result is response.body(); Retrofit leaves it null when the HTTP status is outside 200
         * to 299, so implementations must null-check it before use.
         */
        void onSuccess(T result);

        /**
         * errMsg is the same fixed text for every method and cause; the underlying Throwable is
         * only written to Logcat under the ActionCenter tag.
         */
        void onFailure(String errMsg);
    }

    /**
     * Posts InitParams to the init endpoint; the other methods below repeat this handling
     * unchanged.
     */
    public static void toInit(InitParams params, ResultCallback<InitResult> callback) {
        client.doInit(params).enqueue(new Callback<InitResult>() {
            @Override
            public void onResponse(Call<InitResult> call, Response<InitResult> response) {
                // The outcome of a canceled call is dropped, so the callback hears nothing rather
                // than a stale result.
                if (!call.isCanceled()) {
                    // A null callback is allowed: the request is still sent and its result is
                    // discarded.
                    if (callback != null) {
                        // Reached for any status code whose reply body the interceptor could
                        // decode; for a non-2xx status Retrofit hands over a null body, so
                        // onSuccess receives null.
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<InitResult> call, Throwable t) {
                // t may be a socket or timeout error, or the IOException that NetworkInterceptor
                // throws when the reply is not JSON with a decodable data field; both end up here.
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        // Maps every failure to one user-facing message (network connection
                        // failed), so callers cannot tell a lost network from an undecodable
                        // reply.
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Sends third-party login parameters to third-login; body, cancellation and null-callback
     * handling match toInit.
     */
    public static void to3rdLogin(ThirdLoginParams params, ResultCallback<ThirdLoginResult> callback) {
        client.do3rdLogin(params).enqueue(new Callback<ThirdLoginResult>() {
            @Override
            public void onResponse(Call<ThirdLoginResult> call, Response<ThirdLoginResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ThirdLoginResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Posts to logout with the same handling as toInit, including a possibly null result on a
     * non-2xx status.
     */
    public static void toLogout(LogoutParams params, ResultCallback<LogoutResult> callback) {
        client.doLogout(params).enqueue(new Callback<LogoutResult>() {
            @Override
            public void onResponse(Call<LogoutResult> call, Response<LogoutResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<LogoutResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Asks is-agreement-update, sending only the TokenParams; handling matches toInit.
     */
    public static void toCheckAgreementUpdated(TokenParams params, ResultCallback<CheckAgreementUpdatedResult> callback) {
        client.doCheckAgreementUpdated(params).enqueue(new Callback<CheckAgreementUpdatedResult>() {
            @Override
            public void onResponse(Call<CheckAgreementUpdatedResult> call, Response<CheckAgreementUpdatedResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckAgreementUpdatedResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Posts to agree-agreement; Gson reads the reply as a bare CommonResult, so only
     * CommonResult's own fields are filled.
     */
    public static void toAgreeAgreement(AgreeAgreementParams params, ResultCallback<CommonResult> callback) {
        client.doAgreeAgreement(params).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Requests payment info from pay/pay-info, parsed into PreOrderResult; handling matches
     * toInit.
     */
    public static void toGetPayInfo(PaymentParams params, ResultCallback<PreOrderResult> callback) {
        client.doGetPayInfo(params).enqueue(new Callback<PreOrderResult>() {
            @Override
            public void onResponse(Call<PreOrderResult> call, Response<PreOrderResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<PreOrderResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Queries pay/query, with handling as in toInit. onFailure here means no reply was decoded,
     * not that the payment failed.
     */
    public static void toCheckPayment(PaymentCheckParams params, ResultCallback<PaymentCheckResult> callback) {
        client.doPaymentCheck(params).enqueue(new Callback<PaymentCheckResult>() {
            @Override
            public void onResponse(Call<PaymentCheckResult> call, Response<PaymentCheckResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<PaymentCheckResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Reports a role event, one of the ROLE_CHANGE_EVENT_* kinds in IOConstant.
     */
    public static void toReportRoleEvent(ReportRoleEventParams params, ResultCallback<ReportRoleEventResult> callback) {
        // Enqueued and relayed exactly as in toInit; the event kind travels inside params.
        client.doReportRoleEvent(params).enqueue(new Callback<ReportRoleEventResult>() {
            @Override
            public void onResponse(Call<ReportRoleEventResult> call, Response<ReportRoleEventResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<ReportRoleEventResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * Posts to any url, either relative to API_BASE_URL or absolute. The string is sent as the
     * JSON body as it is, before the interceptor wraps it.
     */
    public static void toUniversal(String url, String jsonStr, ResultCallback<CommonResult> callback) {
        // This service overload takes a String body, so ScalarsConverterFactory writes jsonStr
        // verbatim. The interceptor then wraps and form-encodes it like any other body; nothing
        // here checks that it is valid JSON.
        client.doUniversal(url, jsonStr).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * The matching service overload declares its body as Object, which the scalars converter does
     * not accept, so Gson serialises params by its runtime class before the interceptor wraps it.
     */
    public static void toUniversal(String url, CommonParams params, ResultCallback<CommonResult> callback) {
        client.doUniversal(url, params).enqueue(new Callback<CommonResult>() {
            @Override
            public void onResponse(Call<CommonResult> call, Response<CommonResult> response) {
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onSuccess(response.body());
                    }
                }
            }

            @Override
            public void onFailure(Call<CommonResult> call, Throwable t) {
                Log.e(TAG, "onFailure: ", t);
                if (!call.isCanceled()) {
                    if (callback != null) {
                        callback.onFailure("网络连接失败");
                    }
                }
            }
        });
    }

    /**
     * The private constructor keeps this static-only class from being instantiated.
     */
    private ActionCenter() {

    }
}
