package com.tellerel.nseven.entity;

public class ApiConfig {
    /**
     * baseUrl ends with "/" and the paths below have no leading one.
     * The system property nseven.baseUrl points it elsewhere (e.g. the local config server).
     */
    public static final String baseUrl = System.getProperty("nseven.baseUrl", "http://203.0.113.10/m/");
    public static final String getPolicyInfo = "api/getPolicyInfo";//获取隐私政策
    public static final String queryConfigByKey = "api/queryConfigByKey";//按key查询配置

}
