package com.wellefen.xinxiyou;

public final class R {
}
