/*
 * Caches an ad row's image view so getView skips findViewById on reuse.
 */
package com.nordelix.ziti.adapter;

import com.nordelix.ziti.view.AdjustImageView;

final class AdViewHolder
{

    public AdjustImageView image;

    AdViewHolder()
    {
    }
}
