#!/usr/bin/env bash
# Arranca un MariaDB desechable en 127.0.0.1:3306, con sus datos en target/mariadb, si no responde ya
# uno ahi, y espera a que responda. Su pid queda en target/mariadb/pid.
set -e
cd "$(dirname "$0")"
dir=$PWD/target/mariadb
responde() { mariadb-admin --no-defaults --protocol=tcp -h 127.0.0.1 -P 3306 ping >/dev/null 2>&1; }
responde && exit 0
usuario=()
[ "$(id -u)" = 0 ] && usuario=(--user=root)
mkdir -p "$dir"
[ -d "$dir/datos" ] || mariadb-install-db --no-defaults "${usuario[@]}" --datadir="$dir/datos" >"$dir/log" 2>&1
/usr/sbin/mariadbd --no-defaults "${usuario[@]}" --datadir="$dir/datos" --bind-address=127.0.0.1 --port=3306 \
	--socket="$dir/sock" --pid-file="$dir/pid" >>"$dir/log" 2>&1 </dev/null &
for i in $(seq 60); do
	responde && exit 0
	sleep 1
done
echo "MariaDB no responde en 127.0.0.1:3306; ver $dir/log" >&2
exit 1
