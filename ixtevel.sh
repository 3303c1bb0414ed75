#!/bin/sh
# Starts IxteVel on the data shipped in data/ (build it first with `mvn package`).
# Lists are kept in List/ beside this script; extra Java options go in JAVA_OPTS.
cd "$(dirname "$0")" && mkdir -p List && cd data/db || exit 1
exec java -Duser.language=en -DhsqldbPath=./ -DresourcesPath=../resources/ -DdocPath=../doc/ \
  -DconfPath=../conf/ $JAVA_OPTS -cp "../../target/classes:../../target/lib/*" ixteVel.Client.Launcher
