/*
 * Stand-in for the sorcer.* service framework, which no registry serves: written from this
 * project's callers, with the members they call and no more.
 */
package sorcer.vfe.util;

import java.util.ArrayList;

import sorcer.vfe.Var;

/** A list of variables. */
public class VarList extends ArrayList<Var<?>> {
	private static final long serialVersionUID = 1L;
}
