/**
 * Requests garbage collection from the runtime every two seconds in a loop that ends only when
 * interrupted.
 */
final class gc
        extends Thread
{
        public final void run()
        {
        	try
        	{
        		while (true)
        		{	
	                Runtime.getRuntime().gc();
	                sleep(2000L);
        		}	                
        	}
        	catch (InterruptedException interruptedexception) {}
        }
}
