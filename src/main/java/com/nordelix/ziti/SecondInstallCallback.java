/*
 * Install listener for FontInstallHandler that ignores success; on failure it downloads the font
 * again through the handler's activity, or, for a local font, labels the install button as failed.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;

final class SecondInstallCallback implements InstallListener
{
	SecondInstallCallback(FontInstallHandler controller)
	{
		this.controller = controller;
	}

	@Override
	public final void onSuccess()
	{

	}

	@Override
	public final void onFailure()
	{
		if (!DetailActivity.isLocalZiti)
			controller.activity.startDownload();
		else
			DetailActivity.installButton.setText("安装失败");
	}

	final FontInstallHandler controller;
}
