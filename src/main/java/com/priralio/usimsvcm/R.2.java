package com.priralio.usimsvcm;

public final class R
{
}
