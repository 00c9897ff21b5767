package com.syritec.general.utils

import android.content.Context

/** The application context set in AppContext. */
fun getAppContext(): Context = AppContext.getContext()
