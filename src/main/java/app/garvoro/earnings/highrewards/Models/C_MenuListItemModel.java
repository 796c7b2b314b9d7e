/*
 * Has no fields, so JSON parsed into it keeps nothing; only its Serializable type remains.
 */
package app.garvoro.earnings.highrewards.Models;

import java.io.Serializable;

public class C_MenuListItemModel implements Serializable {
}
