/*
 * Query evaluator that answers publisher requests for the KahResourceTopology type by delegating
 * to one KahTopologyEvaluatorModel per servant. processPublisherRequest handles only operation 0:
 * it reads the constraint set stored under -2006, returns the UI description when the constraints
 * carry sub-operation 13 under -2031, and otherwise runs the topology report to return the graph.
 * A different sub-operation, a missing constraint set or any other operation yields null, and the
 * last case is also traced when error tracing is on.
 */
package com.ibm.TEPS.kah.topology;

import candle.fw.model.PBased;
import candle.fw.model.PropertySet;
import candle.kjr.trace.Function;
import candle.kjr.trace.Unit;
import candle.kjr.trace.classOf;
import candle.kjr.trace.entryOf;

import com.ibm.TEPS.CTPublisher.CTQuerySimplePublisherEvaluator;

public class KahTopologyEvaluatorServant
  extends CTQuerySimplePublisherEvaluator
{
  public static final String TYPEID = "CTTopology::Provider";
  static Unit unit = null;
  static
  {
    unit = new Unit("KahTopologyEvaluatorServant", "com.ibm.TEPS.kah.topology", "%I%");
  }
  
  private KahTopologyEvaluatorModel model = new KahTopologyEvaluatorModel();
  
  public KahTopologyEvaluatorServant()
  {
    // Declares the single supported type pair to the base evaluator; the service later hands
    // getSupportedTypes to the query broker.
    super(TYPEID, new String[][] {
      { "KahResourceTopology", "CTPublisher::Query" } });
    
    Function ras1 = null;
    
    ras1 = unit.entry(entryOf.Public, "KahTopologyEvaluatorServant()");
    ras1.exit();
  }
  
  public Object processPublisherRequest(String objectId, String objectType, int operation, PBased pbasedParms, String requestType, PBased userContext)
    throws Throwable
  {
    Object result = null;
    Function ras1 = null;
    
    ras1 = unit.entry(entryOf.Public, "processRequest(Query, Request)");
    if (operation == 0)
    {
      PropertySet constraints = (PropertySet)pbasedParms.getProperty("-2006");
      if (constraints != null) {
        if (constraints.containsProperty("-2031"))
        {
          int subop = ((Integer)constraints.getProperty("-2031")).intValue();
          if (subop == 13) {
            result = this.model.getUIModel();
          }
        }
        else
        {
          result = this.model.getViewModel(constraints, userContext);
        }
      }
    }
    else if (ras1.isTracing(classOf.Error)) {
      ras1.print("TopologyProviderEvaluator received something it does not understand");
    }
    return ras1.exitFunction(result);
  }
}
