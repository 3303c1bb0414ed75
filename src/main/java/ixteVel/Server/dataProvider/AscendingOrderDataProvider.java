/*
 * Wraps a provider and keeps its serial numbers in their existing order, reporting ranks from 1.
 * The wrapped list is copied into a new list at construction, and the cursor is reset to 0.
 */
package ixteVel.Server.dataProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AscendingOrderDataProvider extends AOrderDataProvider implements IDataProvider {
  public static Logger logger = Logger.getLogger( AscendingOrderDataProvider.class.toString() );

  public AscendingOrderDataProvider( IDataProvider ip ) {
    super( ip );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#init()
   */
  @Override
  public void init() {
    List<String> list = dataProvider.getSerialNumbers();
    serialNumbers = new ArrayList<String>();
    int idx = 0;
    // The loop counts i down only to run size times; it reads by idx counting up, so [a, b, c] is
    // copied as [a, b, c].
    for ( int i = list.size() - 1; i >= 0; i-- ) {
      String ss = list.get( idx );
      serialNumbers.add( ss );
      idx++;
    }

    // tri deja fait dans le dataProvider
    setCurrentIndex( 0 );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getRank()
   */
  public int getRank() {
    // One-based rank: index 2 gives rank 3.
    return getCurrentIndex() + 1;
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getFirstSerialNumber()
   */
  public String getFirstSerialNumber() {
    // The first entry of the copied list, which is also the first of the wrapped list.
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }
    return serialNumbers.get( 0 );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getLastSerialNumber()
   */
  public String getLastSerialNumber() {
    if ( serialNumbers == null || serialNumbers.isEmpty() ) {
      return null;
    }
    return serialNumbers.get( serialNumbers.size() - 1 );
  }

}
