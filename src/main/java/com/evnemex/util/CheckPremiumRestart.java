/*
 * Holds one unset Activity field and declares no methods.
 */
package com.evnemex.util;

import android.app.Activity;

public class CheckPremiumRestart {
// 發動-Activity
Activity actSource = null;
}
