/*
 * Extends the Zeus context with four FESystem run-strategy leaves: component access type,
 * component flow, parametric flow and parametric execution type. Construction seeds each leaf with
 * a default value, attaches a dnt association and marks the leaf as input. The typed setters
 * replace these values. The getters fetch each value through getObjectValue and cast it to the
 * enum type stored at its path.
 */
package engineering.fesystem.provider;

import engineering.zeus.provider.ZeusContext;

import java.util.Date;

import sorcer.core.context.Contexts;
import sorcer.service.ContextException;
import sorcer.service.Strategy;
import sorcer.vfe.Modeling;

public class FesystemContext extends ZeusContext {
	
	/**
	 * Association strings split at the first separator into the name dnt and a value such as
	 * fesystem|Access|enum.
	 */
	private static String fesystem_ccAccess_MIME = "dnt|fesystem|Access|enum";
	private static String fesystem_ccFlow_MIME = "dnt|fesystem|Flow|enum";
	private static String fesystem_ccParamFlow_MIME = "dnt|fesystem|ParamFlow|enum";
	private static String fesystem_ccParamExec_MIME = "dnt|fesystem|ParamExec|enum";
	
	private static String fesystem_ccAccess_path = "FESystem/ccAccess";
	private static String fesystem_ccFlow_path = "FESystem/ccFlow";
	private static String fesystem_ccParamFlow_path = "FESystem/ccParamFlow";
	private static String fesystem_ccParamExec_path = "FESystem/ccParamExec";
	
	public FesystemContext()	{
		// The parent constructor runs first, then the subject is set under the fesystem name.
		super();
		String name = "fesystem";
		setSubject(name + "/context/created", new Date());
		createEmptyLeaves();
	}
	
	public FesystemContext(String name)	{
		// The parent no-argument constructor still runs implicitly before this subject is set.
		setSubject(name + "/context/created", new Date());
		createEmptyLeaves();
	}
	
	private void createEmptyLeaves()	{
		// Defaults are PULL for access, PAR for both flows and THREAD for parametric execution,
		// each marked as an input. A ContextException only prints its stack trace, so construction
		// continues with whichever leaves were written.
		try {
			putValue(fesystem_ccAccess_path, Strategy.Access.PULL);
			addAssociation(fesystem_ccAccess_path, fesystem_ccAccess_MIME);
			Contexts.markIn(this, fesystem_ccAccess_path);

			putValue(fesystem_ccFlow_path, Strategy.Flow.PAR);
			addAssociation(fesystem_ccFlow_path, fesystem_ccFlow_MIME);
			Contexts.markIn(this, fesystem_ccFlow_path);
			
			putValue(fesystem_ccParamFlow_path, Strategy.Flow.PAR);
			addAssociation(fesystem_ccParamFlow_path, fesystem_ccParamFlow_MIME);
			Contexts.markIn(this, fesystem_ccParamFlow_path);
			
			// The execution type is a Modeling.ParType, not a Strategy.Flow, which is why
			// getccParamExec casts to ParType.
			putValue(fesystem_ccParamExec_path, Modeling.ParType.THREAD);
			addAssociation(fesystem_ccParamExec_path, fesystem_ccParamExec_MIME);
			Contexts.markIn(this, fesystem_ccParamExec_path);
			
		} catch (ContextException ce) {ce.printStackTrace();}
	}
	
	/**
	 * @return Access type for component context, Strategy.Access.
	 * @throws ContextException
	 */
	public Strategy.Access getccAccess() throws ContextException	{
		// The cast matches the Strategy.Access default written in createEmptyLeaves and any value
		// set through setccAccess.
		return (Strategy.Access)getObjectValue(fesystem_ccAccess_path);
	}
	
	/**
	 * Sets the access type for the component context. The default is PULL.
	 * @param ccAccess Strategy.Access for context.
	 * @throws ContextException
	 */
	public void setccAccess(Strategy.Access ccAccess) throws ContextException	{
		putValue(fesystem_ccAccess_path, ccAccess);
	}
	
	/**
	 * Returns the flow of execution for the component context.
	 * </p>
	 * @return Strategy.Flow, or null if not set.
	 * @throws ContextException
	 */
	public Strategy.Flow getccFlow() throws ContextException	{
		// Both flow leaves hold Strategy.Flow values, so this getter and getccParamFlow use the
		// same cast.
		return (Strategy.Flow)getObjectValue(fesystem_ccFlow_path);
	}
	
	/**
	 * Sets the flow of execution for the component context. The default is PAR.
	 * </p>
	 * @param ccFlow Strategy.Flow for the execution of the model.
	 * @throws ContextException
	 */
	public void setccFlow(Strategy.Flow ccFlow) throws ContextException	{
		putValue(fesystem_ccFlow_path, ccFlow);
	}
	
	/**
	 * Returns the parametric run scheme.
	 * </p>
	 * @return Strategy.Flow, or null if not set.
	 * @throws ContextException
	 */
	public Strategy.Flow getccParamFlow() throws ContextException	{
		return (Strategy.Flow)getObjectValue(fesystem_ccParamFlow_path);
	}
	
	/**
	 * Sets the parametric run scheme using Strategy.Flow.SEQ or Strategy.Flow.PAR. The default is
	 * PAR. Note this is distinct from "ParType" which is stored under ccParamExec.
	 * </p>
	 * @param ccParamFlow SEQ or PAR
	 * @throws ContextException
	 */
	public void setccParamFlow(Strategy.Flow ccParamFlow) throws ContextException	{
		putValue(fesystem_ccParamFlow_path, ccParamFlow);
	}
	
	/**
	 * Returns the "ParType" used for the parametric run.
	 * </p>
	 * @return Sorcer Modeling.ParType for the parametric run, or null if not set.
	 * @throws ContextException
	 */
	public Modeling.ParType getccParamExec() throws ContextException	{
		return (Modeling.ParType)getObjectValue(fesystem_ccParamExec_path);
	}
	
	/**
	 * Sets the "ParType" used for the parametric run. The default is THREAD.
	 * </p>
	 * @param ccParamExec Sorcer Modeling.ParType for the parametric run.
	 * @throws ContextException
	 */
	public void setccParamExec(Modeling.ParType ccParamExec) throws ContextException	{
		putValue(fesystem_ccParamExec_path, ccParamExec);
	}
	
}
