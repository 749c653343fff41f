package com.wellefen.android.upgrade;

/**
 * 渠道公用文件，提供当前渠道id及渠道命名列表
 */
public enum ChannelId {
	/**
	 * OCID_DEBUG reports the same name, "self", as OCID_SELF in ChannelNames.
	 */
	OCID_DEBUG,		// 自测
	OCID_SELF,		// 官方
	OCID_360,		// 360
	OCID_91,		// 91
	OCID_CMCC,		// 移动
	OCID_IGG,		// IGG
	OCID_MMY,
	OCID_LJ,
}
