package com.torbedor.app.net.api

/** The request could not be built (bad url or parameters). */
class HttpBuildException @JvmOverloads constructor(code: Int, message: String? = null, cause: Throwable? = null) :
    HttpException(code, message, cause)

/** The request could not be sent or no answer came back. */
class HttpRequestException @JvmOverloads constructor(code: Int, message: String? = null, cause: Throwable? = null) :
    HttpException(code, message, cause)

/** The server answered with an error status. */
class HttpResponseException @JvmOverloads constructor(code: Int, message: String? = null, cause: Throwable? = null) :
    HttpException(code, message, cause)

/** The answer could not be parsed locally. */
class HttpParseException @JvmOverloads constructor(code: Int, message: String? = null, cause: Throwable? = null) :
    HttpException(code, message, cause)
