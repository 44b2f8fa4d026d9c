/*
 * Empty marker posted on EventBus when a purchase makes the user premium.
 */
package com.jaltavel.v1.billing;

import java.io.Serializable;

public class PurchaseEvent implements Serializable {
}
