/*
 * Extends UpgradeActivity and overrides its methods to return XinXiYou as the next activity class,
 * channel OCID_360 and library version 6, while loadHomeImages and onCreate only defer to super.
 */
package com.wellefen.xinxiyou;

import android.os.Bundle;

import com.wellefen.android.upgrade.ChannelId;
import com.wellefen.android.upgrade.UpgradeActivity;

public class Main extends UpgradeActivity {

	@Override
	protected int loadHomeImages() {
		return super.loadHomeImages();
	}
	@Override
	protected Class getNextActivityClass() {
		return XinXiYou.class;
	}

	@Override
	protected ChannelId getChannel() {
		return ChannelId.OCID_360;
	}

	@Override
	protected int getLibVersion() {
		return 6;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
