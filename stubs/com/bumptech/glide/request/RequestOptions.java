// Stand-in for Glide's RequestOptions: a free-standing set of request options (see BaseRequestOptions).
// It extends the raw BaseRequestOptions because the app's generated GlideOptions overrides its methods with
// BaseRequestOptions results.
package com.bumptech.glide.request;

@SuppressWarnings("rawtypes")
public class RequestOptions extends BaseRequestOptions {
}
