/*
 * Wraps a provider and navigates its serial numbers in reverse order. The reversed copy is built
 * at construction, and the shared cursor is reset to 0, the wrapped list's last entry. Ranks count
 * down, so they still match positions in the wrapped order.
 */
package ixteVel.Server.dataProvider;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DescendingOrderDataProvider extends AOrderDataProvider implements IDataProvider {
  public static Logger logger = Logger.getLogger( DescendingOrderDataProvider.class.toString() );
  public DescendingOrderDataProvider( IDataProvider ip ) {
    super( ip );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.IDataProvider#init()
   */
  @Override
  public void init() {
    // reverses the order of the wrapped provider's serial numbers
    List<String> list = dataProvider.getSerialNumbers();
    serialNumbers = new ArrayList<String>();
    // Walking from the end reverses the list: [a, b, c] becomes [c, b, a].
    for ( int i = list.size() - 1; i >= 0; i-- ) {
      String ss = list.get( i );
      serialNumbers.add( ss );
    }

    setCurrentIndex( 0 );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getRank()
   */
  public int getRank() {
    // With 3 entries, index 0 gives rank 3 and index 2 gives rank 1, the position of that entry in
    // the wrapped order.
    return serialNumbers.size() - getCurrentIndex();
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getFirstSerialNumber()
   */
  public String getFirstSerialNumber() {
    if ( serialNumbers == null || serialNumbers.size() == 0 ) {
      return null;
    }

    // Returns the last entry of the reversed list, the first in the wrapped order, so first and
    // last follow the original order, not the navigation order.
    return serialNumbers.get( serialNumbers.size() - 1 );
  }

  /*
   * (non-Javadoc)
   *
   * @see ixteVel.Server.dataProvider.AOrderDataProvider#getLastSerialNumber()
   */
  public String getLastSerialNumber() {
    if ( serialNumbers == null || serialNumbers.size() == 0 ) {
      return null;
    }
    // Index 0 of the reversed list holds the wrapped list's last entry.
    return serialNumbers.get( 0 );
  }

}
