package com.ixvario.dst.android.core;

import android.app.Service;

/**
 * Service基类
 */
public abstract class BaseService extends Service {
}
