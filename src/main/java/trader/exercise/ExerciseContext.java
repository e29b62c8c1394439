package trader.exercise;

import java.util.function.Consumer;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.ReadinessContext;
import jclient.ReadinessListener;

import jfix.FixConstants;
import jfix.FixMessage;

import obtator.jconnection.SessionHandler;

/** 
   The exercise orders of one window: subscribed from the server while the window is open, again
   after each login.
**/
public class ExerciseContext implements ReadinessListener {

   private final OrderEvents orderEvents = new OrderEvents();

   // the server's messages are handled on the event thread
   private final Consumer<FixMessage> listener = msg -> SwingUtilities.invokeLater( () -> this.orderEvents.onMessage( msg));

   public ExerciseContext() {
      sessionHandler().addListener( FixConstants.EXERCISE_ORDER, this.listener);
      sessionHandler().addListener( FixConstants.EXERCISE_REMOVED, this.listener);
      subscribe( true);
      AppContext.getInstance().addReadinessListener( this);
   }

   public OrderEvents getOrderEvents() {
      return this.orderEvents;
   }

   /** Stops the subscription. */
   public void destroy() {
      AppContext.getInstance().removeReadinessListener( this);
      subscribe( false);
      sessionHandler().removeListener( FixConstants.EXERCISE_ORDER, this.listener);
      sessionHandler().removeListener( FixConstants.EXERCISE_REMOVED, this.listener);
   }

   @Override
   public boolean accept( ReadinessContext context) {
      return true;
   }

   /** A new server session knows no subscription: it is sent again. */
   @Override
   public void onReady() {
      subscribe( true);
   }

   @Override
   public boolean isReady() {
      return true;
   }

   private static SessionHandler sessionHandler() {
      return AppContext.getInstance().getSessionHandler();
   }

   private static void subscribe( boolean on) {
      AppContext.getInstance().getConnection().send(
         new FixMessage( FixConstants.EXERCISE_SUBSCRIBE).set( FixConstants.EX_SUBSCRIBE, on ? "Y" : "N"));
   }
}
