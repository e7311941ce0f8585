#!/bin/sh
# Starts the app: MainA under Robolectric with the stub server, then target/mainA.png and the screen's texts.
cd "$(dirname "$0")"
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
