/*
 * Public mutable fields, held once by SdkContext; OneLoginTest shows that a change here reaches
 * the protocol infos built afterwards.
 */
package com.geetest.onelogin;

/**
 * Names and texts of the carriers' protocols, which the app may change.
 */
public class OperatorConfig {
    public String mobileProtocolName = "中国移动认证服务条款";
    public String mobileProtocolText = "中国移动提供认证服务";
    public String unicomProtocolName = "联通统一认证服务条款";
    public String unicomProtocolText = "中国联通提供认证服务";
    public String telecomProtocolName = "天翼账号服务与隐私协议";
    public String telecomProtocolText = "中国电信提供认证服务";
}
