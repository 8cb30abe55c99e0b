/*
 * Holds progress, title and message, reading and writing them under the reporter's lock.
 * Subclasses extend the setters or override the no-op onTitleChanged hook.
 */
package com.ellaren.progress;

public abstract class ProgressReporter 
{
  private String title;
  private String message; 
  private final int maxProgress;
  private int progress;
  
  public ProgressReporter(int maxProgress)
  {
    this.maxProgress=maxProgress;
    progress=0;
  }

  public synchronized int getProgress() 
  {
    return progress;
  }
  
  /**
   * Stored as given, with no check against maxProgress or for negative values.
   */
  public synchronized void setProgress(int progress) 
  {
    this.progress = progress;
  }

  public synchronized void setTitle(String title) {
    this.title=title;
  }

  /**
   * Not synchronized, since maxProgress is final and set in the constructor.
   */
  public int getMaxProgress() {
    return maxProgress;
  }

  public synchronized void setMessage(String message) {
    this.message = message;
  }
  
  public synchronized String getTitle() {
    return title;
  }
  
  // does nothing by default
  public synchronized void onTitleChanged(String message) {
    
  }

  public synchronized String getMessage() {
    return message;
  }

}
