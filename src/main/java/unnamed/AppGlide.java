package unnamed;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/** Lets Glide's annotation processor generate GlideRequest, GlideRequests and GlideApp in this package. */
@GlideModule
public final class AppGlide extends AppGlideModule {
}
