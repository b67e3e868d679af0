/*
 * Builds the ExecutorService submit, invokeAll and invokeAny methods on top of a subclass's
 * execute. Each task is wrapped in a ListenableFutureTask, passed to execute and then returned, so
 * every future from submit is a ListenableFuture. invokeAll waits for every task and cancels all
 * of them when it stops early. invokeAny hands the work to MoreExecutors.invokeAnyImpl with a
 * timed flag and a budget in nanoseconds.
 */
package com.google.common.util.concurrent;

import com.google.common.annotations.Beta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.annotation.Nullable;

@Beta
public abstract class AbstractListeningExecutorService
  implements ListeningExecutorService
{
  /**
   * The returned task is the same object given to execute, so the caller's future tracks the
   * actual run.
   */
  public ListenableFuture<?> a(Runnable runnable)
  {
    ListenableFutureTask task = ListenableFutureTask.create(runnable, null);
    execute(task);
    return task;
  }
  
  public <T> ListenableFuture<T> a(Runnable runnable, @Nullable T result)
  {
    ListenableFutureTask task = ListenableFutureTask.create(runnable, result);
    execute(task);
    return task;
  }
  
  @Override
  public <T> ListenableFuture<T> a(Callable<T> callable)
  {
    ListenableFutureTask task = ListenableFutureTask.create(callable);
    execute(task);
    return task;
  }
  
  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks)
    throws InterruptedException
  {
    if (tasks == null) {
      throw new NullPointerException();
    }
    // Futures are collected before any waiting, so the catch below can cancel every task started
    // so far.
    ArrayList futures = new ArrayList(tasks.size());
    try
    {
      Iterator taskIterator = tasks.iterator();
      Iterator futureIterator;
      while (taskIterator.hasNext())
      {
        Callable callable = (Callable)taskIterator.next();
        ListenableFutureTask task = ListenableFutureTask.create(callable);
        futures.add(task);
        execute(task);
      }
      futureIterator = futures.iterator();
      Future future;
      while (futureIterator.hasNext())
      {
        future = (Future)futureIterator.next();
        if (!future.isDone()) {
          try
          {
            // Cancellation and task failures are ignored here because each stays recorded in its
            // own future; only interruption or another throwable leaves this loop.
            future.get();
          }
          catch (CancellationException ignored) {}catch (ExecutionException ignored) {}
        }
      }
      return futures;
    }
    catch (Throwable throwable)
    {
      // Any throwable cancels every collected future and is then rethrown; cancel has no effect on
      // futures that are already done.
      Iterator futureIterator = futures.iterator();
      while (futureIterator.hasNext()) {
        ((Future)futureIterator.next()).cancel(true);
      }
      throw throwable;
    }
  }
  
  @Override
  public <T> List<Future<T>> invokeAll(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
    throws InterruptedException
  {
    if ((tasks == null) || (unit == null)) {
      throw new NullPointerException();
    }
    long nanos = unit.toNanos(timeout);
    ArrayList futures = new ArrayList(tasks.size());
    try
    {
      Iterator taskIterator = tasks.iterator();
      while (taskIterator.hasNext()) {
        // Every task is created before any of them runs, so a cancel on timeout also reaches tasks
        // that were never passed to execute.
        futures.add(ListenableFutureTask.create((Callable)taskIterator.next()));
      }
      long lastTime = System.nanoTime();
      Iterator executeIterator = futures.iterator();
      Iterator waitIterator;
      while (executeIterator.hasNext())
      {
        Runnable runnable = (Runnable)executeIterator.next();
        execute(runnable);
        long now = System.nanoTime();
        // Time spent inside execute is charged to the budget; for example, a 100 ms timeout with
        // 30 ms spent submitting leaves 70 ms for waiting.
        nanos -= (now - lastTime);
        lastTime = now;
        if (nanos <= 0L) {
          Iterator cancelIterator = futures.iterator();
          while (cancelIterator.hasNext()) {
            ((Future)cancelIterator.next()).cancel(true);
          }
          return futures;
        }
      }
      waitIterator = futures.iterator();
      Future future;
      while (waitIterator.hasNext())
      {
        future = (Future)waitIterator.next();
        if (!future.isDone())
        {
          if (nanos <= 0L) {
            Iterator cancelIterator = futures.iterator();
            while (cancelIterator.hasNext()) {
              ((Future)cancelIterator.next()).cancel(true);
            }
            return futures;
          }
          try
          {
            // Each wait gets only what is left of the budget, and the budget shrinks after every
            // future, so all the waits together fit inside the one timeout.
            future.get(nanos, TimeUnit.NANOSECONDS);
          }
          catch (CancellationException ignored) {}catch (ExecutionException ignored) {}catch (TimeoutException timeoutException)
          {
            // Once a single wait times out, every task is cancelled and the list is returned with
            // the unfinished tasks cancelled.
            Iterator cancelIterator = futures.iterator();
            while (cancelIterator.hasNext()) {
              ((Future)cancelIterator.next()).cancel(true);
            }
            return futures;
          }
          long now = System.nanoTime();
          nanos -= (now - lastTime);
          lastTime = now;
        }
      }
      return futures;
    }
    catch (Throwable throwable)
    {
      Iterator cancelIterator = futures.iterator();
      while (cancelIterator.hasNext()) {
        ((Future)cancelIterator.next()).cancel(true);
      }
      throw throwable;
    }
  }
  
  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks)
  {
    try
    {
      // The untimed call passes false and zero, so a TimeoutException is treated as impossible and
      // becomes an AssertionError.
      return MoreExecutors.invokeAnyImpl(this, tasks, false, 0L);
    }
    catch (TimeoutException timeoutException)
    {
      throw new AssertionError();
    }
  }
  
  @Override
  public <T> T invokeAny(Collection<? extends Callable<T>> tasks, long timeout, TimeUnit unit)
    throws InterruptedException, ExecutionException, TimeoutException
  {
    return MoreExecutors.invokeAnyImpl(this, tasks, true, unit.toNanos(timeout));
  }
  
  @Override
  public Future submit(Runnable runnable)
  {
    // Each submit overload goes through the a methods, so the Future it returns is a
    // ListenableFuture.
    return a(runnable);
  }
  
  @Override
  public Future submit(Runnable runnable, Object result)
  {
    return a(runnable, result);
  }
  
  @Override
  public Future submit(Callable callable)
  {
    return a(callable);
  }
}
