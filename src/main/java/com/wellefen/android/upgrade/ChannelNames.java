/*
 * Turns the channel chosen at startup, which UpgradeActivity.onCreate writes into currentChannel,
 * into its short name string.
 */
package com.wellefen.android.upgrade;

/**
 * 渠道名字列表
 */
public class ChannelNames {
	/**
	 * 当前渠道标记
	 */
	public static ChannelId currentChannel = ChannelId.OCID_SELF;
	
	/**
	 * 取得当前渠道名
	 * @return 当前渠道标记
	 */
	public static String getCurrentChannelName() {
		return getChannelName(currentChannel);
	}
	
	/**
	 * 取得渠道标识字符串
	 * @param cid - 渠道ID
	 * @return - 渠道ID对应的文字，渠道ID无效则返回null
	 */
	public static String getChannelName(ChannelId cid) {
		switch (cid) {
		case OCID_SELF:
			return "self";
		// The debug channel reports the same name as OCID_SELF.
		case OCID_DEBUG:
			return "self";
			
		// 渠道标记
		case OCID_360:
			return "360";
		case OCID_91:
			return "91";
		case OCID_CMCC:
			return "cmcc";
		case OCID_IGG:
			return "igg";
		case OCID_MMY:
			return "mmy";
		case OCID_LJ:
			return "lj";
		}
		// Reached only by a constant with no case above; a null cid throws at the switch.
		return null;
	}
}
