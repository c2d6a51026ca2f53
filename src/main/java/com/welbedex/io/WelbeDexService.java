/*
 * Declares the server endpoints as Retrofit POST calls. Each fixed path is relative and resolves
 * beneath ServiceGenerator's API_BASE_URL, so pay/query becomes that base followed by pay/query.
 * Request bodies are first converted to JSON, then wrapped and form-encoded by NetworkInterceptor
 * before they are sent.
 */
package com.welbedex.io;

import com.welbedex.io.data.remote.req.AgreeAgreementParams;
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
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

interface WelbeDexService {
    @POST("init")
    Call<InitResult> doInit(@Body InitParams params);

    @POST("third-login")
    Call<ThirdLoginResult> do3rdLogin(@Body ThirdLoginParams params);

    @POST("logout")
    Call<LogoutResult> doLogout(@Body LogoutParams params);

    @POST("is-agreement-update")
    Call<CheckAgreementUpdatedResult> doCheckAgreementUpdated(@Body TokenParams params);

    @POST("agree-agreement")
    Call<CommonResult> doAgreeAgreement(@Body AgreeAgreementParams params);

    @POST("pay/pay-info")
    Call<PreOrderResult> doGetPayInfo(@Body PaymentParams params);

    @POST("pay/query")
    Call<PaymentCheckResult> doPaymentCheck(@Body PaymentCheckParams params);

    @POST("role-change-event-report")
    Call<ReportRoleEventResult> doReportRoleEvent(@Body ReportRoleEventParams params);

    @POST
    Call<CommonResult> doUniversal(@Url String url, @Body String jsonStr);

    /**
     * Same as the overload above, but an Object-typed body skips the scalars converter and Gson
     * serialises it from its runtime class.
     */
    @POST
    Call<CommonResult> doUniversal(@Url String url, @Body Object obj);
}
