/*
 * Progress reporter that keeps the base class's stored state and also writes each progress, title
 * and message change to an abstract log hook supplied by a subclass.
 */
package com.ellaren.progress;

import java.text.SimpleDateFormat;
import java.util.Date;

public abstract class LoggingProgressReporter extends ProgressReporter
{
  
  /**
   * Formats the wall-clock time that prefixes each progress line.
   */
  SimpleDateFormat timeFormat=new SimpleDateFormat("MMM dd,yyyy HH:mm:ss");

  public LoggingProgressReporter(int maxProgress)
  {
    super(maxProgress);
  }

  @Override
  public synchronized void setProgress(int progress)
  {
    super.setProgress(progress);

    long millis=System.currentTimeMillis();
    Date date=new Date(millis);
    // The value is printed with a % sign exactly as given, without scaling it against maxProgress.
    this.log(timeFormat.format(date)+" processed: "+progress+"%");
  }

  @Override
  public synchronized void setTitle(String title)
  {
    super.setTitle(title);
    this.log(title);
  }

  @Override
  public synchronized void setMessage(String message)
  {
    super.setMessage(message);
    this.log(message);
  }

  /**
   * Called while the reporter's lock is held, because every caller here is synchronized.
   * onTitleChanged is not overridden, so text passed that way reaches no log.
   */
  protected abstract void log(String message);

}
