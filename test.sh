#!/bin/sh
# Plays a session through the start; the lines below must come in this order.
javac -d target/classes $(find src/main/java stubs -name '*.java') || exit 1
out=$(printf '%s\n' 'op the_end 1 2 3' 'bob /watch op' 'op /watch op' 'op /watch bob' 'bob the_nether 7 8 9' 'op /unwatch' 'op /watch stop' |
  java -cp target/classes net.minecraft.server.MinecraftServer com.garridex.minecraft.adminwatcher.AdminWatcher op)
pass=0 fail=0
for line in 'Unknown or incomplete command: watch op' 'You cannot watch yourself.' \
  'op the_nether 7.0 8.0 9.0 SPECTATOR invisible camera bob' 'op the_end 1.0 2.0 3.0 SURVIVAL camera op' 'You are not watching anyone.'; do
  case $out in
    *"$line"*) pass=$((pass + 1)) out=${out#*"$line"} ;;
    *) fail=$((fail + 1)) && echo "missing: $line" ;;
  esac
done
echo "$pass passed, $fail failed"
[ $fail = 0 ]
