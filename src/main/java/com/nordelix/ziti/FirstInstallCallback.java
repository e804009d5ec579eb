/*
 * Install listener that ignores success; on failure it restarts the download through the handler's
 * activity for a non-local font, or else labels the install button as failed.
 */
package com.nordelix.ziti;

import com.nordelix.ziti.listener.InstallListener;

final class FirstInstallCallback implements InstallListener
{

	FirstInstallCallback(FontInstallHandler controller)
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
		{
			controller.activity.startDownload();
		} else
		{
			DetailActivity.installButton.setText("安装失败");
		}
	}

	final FontInstallHandler controller;
}
